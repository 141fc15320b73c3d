/*
 * Declares MarkerAltLeaf, an empty marker interface that extends MarkerAlt.
 */
package app.marker

interface MarkerAltLeaf : MarkerAlt
