/*
 * Declares MarkerHolder and its nested MarkerHolderInner, both extending MarkerBase.
 */
package app.marker

interface MarkerHolder : MarkerBase {
    interface MarkerHolderInner : MarkerBase
}
