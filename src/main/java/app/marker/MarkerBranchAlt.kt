/*
 * Declares MarkerBranchAlt, an empty marker interface that extends MarkerBranch.
 */
package app.marker

interface MarkerBranchAlt : MarkerBranch
