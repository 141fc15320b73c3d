/*
 * Declares MarkerLeaf, an empty marker interface that extends MarkerBase.
 */
package app.marker

interface MarkerLeaf : MarkerBase
