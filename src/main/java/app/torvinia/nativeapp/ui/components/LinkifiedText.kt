/*
 * Splits the text into plain and link segments, tagging each link's span with its URL as a string
 * annotation, then renders it with ClickableText. A tap offset is looked up in those annotations
 * and the matching URL goes to the platform URI handler.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * A match runs from the scheme until whitespace, an angle bracket or a double quote.
 */
private val URL_REGEX = Regex("""https?://[^\s<>"]+""")
private const val URL_TAG = "URL"

/** Renders [text] with http(s) links underlined, colored and tappable. */
@Composable
fun LinkifiedText(text: String, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.bodyMedium) {
    val uriHandler = LocalUriHandler.current
    val linkColor = MaterialTheme.colorScheme.tertiary
    // An unspecified style color falls back to the ambient content color so plain segments match
    // surrounding text.
    val baseColor = if (style.color != Color.Unspecified) style.color else LocalContentColor.current
    val annotated: AnnotatedString = buildAnnotatedString {
        var i = 0
        URL_REGEX.findAll(text).forEach { m ->
            if (m.range.first > i) withStyle(SpanStyle(color = baseColor)) { append(text.substring(i, m.range.first)) }
            // The annotation is opened before the link text and popped right after, so it covers
            // exactly the link characters.
            pushStringAnnotation(URL_TAG, m.value)
            withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(m.value) }
            pop()
            // range.last is inclusive, so a match at 4..22 resumes plain text at 23.
            i = m.range.last + 1
        }
        if (i < text.length) withStyle(SpanStyle(color = baseColor)) { append(text.substring(i)) }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
        },
    )
}
