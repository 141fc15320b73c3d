/*
 * Declares MarkerAlt, an empty marker interface that extends MarkerBase.
 */
package app.marker

interface MarkerAlt : MarkerBase
