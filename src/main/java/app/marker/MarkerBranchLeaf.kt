/*
 * Declares MarkerBranchLeaf, an empty marker interface that extends MarkerBranch.
 */
package app.marker

interface MarkerBranchLeaf : MarkerBranch
