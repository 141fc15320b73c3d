/*
 * Declares MarkerBranch, an empty marker interface that extends MarkerLeaf.
 */
package app.marker

interface MarkerBranch : MarkerLeaf
