/*
 * Extension that parses an HTML string into a styled Spanned, using the legacy parsing mode.
 */
package app.text

import android.text.Html
import android.text.Spanned

fun String.toSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
