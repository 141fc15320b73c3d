/*
 * Declares MarkerBase, the empty root interface the other markers extend.
 */
package app.marker

interface MarkerBase
