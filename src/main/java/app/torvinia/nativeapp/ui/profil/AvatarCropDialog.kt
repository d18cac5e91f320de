/*
 * Shows a full-screen dialog that decodes image bytes, lets the user pan and pinch-zoom the
 * picture behind a fixed square guide, and on confirm cuts that square out of the source bitmap
 * and returns it as JPEG bytes. The composable keeps zoom and offset in float states. The gesture
 * handler changes these states and then calls clampOffsets to pull the offset back so the square
 * stays covered. The Canvas reads the same states to draw the image, the dimming bands and the
 * frame. The confirm button repeats the canvas geometry to map the guide square from screen pixels
 * into source pixels, then passes that to cropToJpeg, which crops, scales down anything above 1024
 * pixels and compresses.
 */
package app.torvinia.nativeapp.ui.profil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * If the bytes cannot be decoded, onCancel is called and no dialog is shown. On confirm, onConfirm
 * receives the cropped JPEG, or the unchanged source bytes if cropping throws.
 */
@Composable
fun AvatarCropDialog(
    sourceBytes: ByteArray,
    onCancel: () -> Unit,
    onConfirm: (ByteArray, String) -> Unit,
) {
    // Keyed on sourceBytes, so decoding runs again only when a different array is passed; a
    // decoder exception is turned into null just like a failed decode.
    val decodedBitmap = remember(sourceBytes) {
        runCatching { BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.size) }.getOrNull()
    }
    if (decodedBitmap == null) {
        // Calling onCancel from an effect keeps the side effect out of composition; the Unit key
        // makes it fire once while this branch stays composed.
        LaunchedEffect(Unit) { onCancel() }
        return
    }
    val imageBitmap = remember(decodedBitmap) { decodedBitmap.asImageBitmap() }

    // Back press calls onCancel, but taps outside do not; turning off the platform default width
    // lets the black box fill the whole screen.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = "Ausschnitt wählen",
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.White,
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 8.dp),
                )
                Text(
                    text = "Verschiebe das Bild und ziehe zum Zoomen.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.75f),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                )

                // Stays zero until onSizeChanged reports the measured image area, so the first
                // frame has a zero guide and draws nothing.
                val containerSize = remember { mutableStateOf(IntSize.Zero) }
                // Zoom is a multiplier on top of baseFitScale. The offsets are the image center
                // minus the guide center, in screen pixels.
                val zoomState = remember { mutableFloatStateOf(1f) }
                val offsetXState = remember { mutableFloatStateOf(0f) }
                val offsetYState = remember { mutableFloatStateOf(0f) }

                val containerWidth = containerSize.value.width.toFloat()
                val containerHeight = containerSize.value.height.toFloat()
                // Example: a 1080×1600 area gives an 864 px guide with its origin at (108, 368).
                val cropGuideSize = remember(containerWidth, containerHeight) {
                    if (containerWidth <= 0f || containerHeight <= 0f) 0f else min(containerWidth, containerHeight) * 0.80f
                }
                val cropOriginX = (containerWidth - cropGuideSize) / 2f
                val cropOriginY = (containerHeight - cropGuideSize) / 2f
                // Makes the bitmap's shorter side match the guide edge, so at zoom 1 the image
                // fits the square exactly on one axis and overhangs on the other. Example: a
                // 3000×2000 bitmap with an 864 guide gets scale 0.432 and renders at 1296×864.
                val baseFitScale = remember(decodedBitmap, cropGuideSize) {
                    if (cropGuideSize <= 0f) 1f else cropGuideSize / min(decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat())
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .onSizeChanged { containerSize.value = it }
                        .pointerInput(decodedBitmap, cropGuideSize, cropOriginX, cropOriginY, baseFitScale) {
                            // Each event multiplies zoom by the incremental factor and keeps it in
                            // 1..6, adds the pan, then clamps. Centroid and rotation are ignored,
                            // and the offset is not adjusted for zoom, so the image scales around
                            // its own center.
                            detectTransformGestures { _, pan, gestureZoom, _ ->
                                zoomState.floatValue = (zoomState.floatValue * gestureZoom).coerceIn(1f, 6f)
                                offsetXState.floatValue += pan.x
                                offsetYState.floatValue += pan.y
                                clampOffsets(
                                    cropOriginX = cropOriginX,
                                    cropGuideSize = cropGuideSize,
                                    cropOriginY = cropOriginY,
                                    bitmap = decodedBitmap,
                                    renderScale = baseFitScale,
                                    zoom = zoomState,
                                    offsetX = offsetXState,
                                    offsetY = offsetYState,
                                )
                            }
                        },
                ) {
                    // Skips drawing until the area has been measured and a guide exists.
                    if (cropGuideSize > 0f) {
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            val guideHalf = cropGuideSize / 2f
                            val centerX = cropOriginX + guideHalf
                            val centerY = cropOriginY + guideHalf
                            // Same placement formula as the confirm button; the two must stay
                            // identical, or the saved crop will not match what is shown.
                            val renderedWidth = decodedBitmap.width * baseFitScale * zoomState.floatValue
                            val renderedHeight = decodedBitmap.height * baseFitScale * zoomState.floatValue
                            val imageLeft = centerX + offsetXState.floatValue - renderedWidth / 2f
                            val imageTop = centerY + offsetYState.floatValue - renderedHeight / 2f

                            drawImageScaled(
                                image = imageBitmap,
                                dstLeft = imageLeft,
                                dstTop = imageTop,
                                dstWidth = renderedWidth,
                                dstHeight = renderedHeight,
                            )

                            // Drawn after the image so it dims it, with the frame painted last on
                            // top.
                            drawOverlayOutsideCrop(
                                cropOriginX = cropOriginX,
                                cropOriginY = cropOriginY,
                                cropGuideSize = cropGuideSize,
                            )
                            drawCropFrame(cropOriginX, cropOriginY, cropGuideSize)
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    OutlinedButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("Abbrechen")
                    }
                    // On click, the code finds the screen position of the image's top-left corner
                    // and converts guide coordinates into source pixels. One ratio serves both
                    // axes because scaling is uniform. Example: 3000×2000 at zoom 1 with zero
                    // offset gives a left edge of -108, a ratio of about 2.315, and a source
                    // square at (500, 0) with a 2000 px edge, which is the centered square.
                    Button(
                        onClick = {
                            val renderedWidth = decodedBitmap.width * baseFitScale * zoomState.floatValue
                            val renderedHeight = decodedBitmap.height * baseFitScale * zoomState.floatValue
                            val centerX = cropOriginX + cropGuideSize / 2f
                            val centerY = cropOriginY + cropGuideSize / 2f
                            val srcLeft = centerX + offsetXState.floatValue - renderedWidth / 2f
                            val srcTop = centerY + offsetYState.floatValue - renderedHeight / 2f
                            val sourcePerRendered = decodedBitmap.width / renderedWidth
                            val xInSource = (cropOriginX - srcLeft) * sourcePerRendered
                            val yInSource = (cropOriginY - srcTop) * sourcePerRendered
                            val cropEdgeSource = cropGuideSize * sourcePerRendered

                            val cropped = runCatching {
                                // Wrapped in runCatching, so an invalid region or a bitmap error
                                // leads to the fallback below instead of a crash.
                                cropToJpeg(
                                    bitmap = decodedBitmap,
                                    xInSource = xInSource,
                                    yInSource = yInSource,
                                    cropEdgeSource = cropEdgeSource,
                                )
                            }.getOrNull()
                            if (cropped != null) {
                                onConfirm(cropped, "image/jpeg")
                            } else {
                                // Fallback sends the original bytes uncropped.
                                onConfirm(sourceBytes, "image/jpeg")
                            }
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("Übernehmen")
                    }
                }
            }
        }
    }
}

// Keeps the crop square covered by the image; on an axis where the image is
// smaller than the crop square, the image is centered instead.
private fun clampOffsets(
    cropOriginX: Float,
    cropGuideSize: Float,
    cropOriginY: Float,
    bitmap: Bitmap,
    renderScale: Float,
    zoom: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
) {
    // Computed from the current zoom, which the caller has already updated for this event.
    val renderedWidth = bitmap.width * renderScale * zoom.floatValue
    val renderedHeight = bitmap.height * renderScale * zoom.floatValue

    val guideHalf = cropGuideSize / 2f
    val centerX = cropOriginX + guideHalf
    val centerY = guideHalf + cropOriginY
    val currentCenterX = offsetX.floatValue + centerX
    val currentCenterY = offsetY.floatValue + centerY

    // At minCenterX the image's right edge lies on the guide's right edge, and at maxCenterX its
    // left edge lies on the guide's left edge. Example: a 1296 px wide image with the guide at
    // 108..972 gives 324..756, so the offset may range over ±216.
    val halfWidth = renderedWidth / 2f
    val minCenterX = cropOriginX + cropGuideSize - halfWidth
    val maxCenterX = cropOriginX + halfWidth
    val halfHeight = renderedHeight / 2f
    val minCenterY = cropGuideSize + cropOriginY - halfHeight
    val maxCenterY = cropOriginY + halfHeight

    // When the image is narrower than the guide, min exceeds max; their midpoint is exactly the
    // guide center, so the offset becomes 0 on that axis.
    val clampedCenterX = if (minCenterX > maxCenterX) (minCenterX + maxCenterX) / 2f else currentCenterX.coerceIn(minCenterX, maxCenterX)
    val clampedCenterY = if (minCenterY > maxCenterY) (minCenterY + maxCenterY) / 2f else currentCenterY.coerceIn(minCenterY, maxCenterY)
    // Converts the clamped image center back into an offset from the guide center, the form the
    // canvas and the confirm button read.
    offsetX.floatValue = clampedCenterX - centerX
    offsetY.floatValue = clampedCenterY - centerY
}

/**
 * Draws the bitmap at its natural size inside a translate and a scale about the origin, so it ends
 * up filling the destination rectangle; an empty or negative size draws nothing.
 */
private fun DrawScope.drawImageScaled(
    image: ImageBitmap,
    dstLeft: Float,
    dstTop: Float,
    dstWidth: Float,
    dstHeight: Float,
) {
    if (dstWidth <= 0f || dstHeight <= 0f) return
    val scaleX = dstWidth / image.width
    val scaleY = dstHeight / image.height
    translate(left = dstLeft, top = dstTop) {
        scale(scaleX, scaleY, pivot = Offset.Zero) {
            drawImage(image = image)
        }
    }
}

/**
 * Four bands dim everything outside the guide. Top and bottom span the full width, while left and
 * right span only the guide height, so no pixel is dimmed twice.
 */
private fun DrawScope.drawOverlayOutsideCrop(
    cropOriginX: Float,
    cropOriginY: Float,
    cropGuideSize: Float,
) {
    val overlayColor = Color.Black.copy(alpha = 0.65f)
    val right = cropOriginX + cropGuideSize
    val bottom = cropOriginY + cropGuideSize

    drawRect(overlayColor, topLeft = Offset(0f, 0f), size = Size(size.width, cropOriginY))
    drawRect(overlayColor, topLeft = Offset(0f, bottom), size = Size(size.width, size.height - bottom))
    drawRect(overlayColor, topLeft = Offset(0f, cropOriginY), size = Size(cropOriginX, cropGuideSize))
    drawRect(overlayColor, topLeft = Offset(right, cropOriginY), size = Size(size.width - right, cropGuideSize))
}

/**
 * Paints a 3 px white outline; the stroke is centered on the guide edge, so half of it lies inside
 * the square.
 */
private fun DrawScope.drawCropFrame(
    cropOriginX: Float,
    cropOriginY: Float,
    cropGuideSize: Float,
) {
    drawRect(
        color = Color.White,
        topLeft = Offset(cropOriginX, cropOriginY),
        size = Size(cropGuideSize, cropGuideSize),
        style = Stroke(width = 3f),
    )
}

/**
 * Rounds the source square to whole pixels, raises negative corners to 0, and limits the edge so
 * the square fits inside the bitmap. The result is at most 1024 px per side and compressed as JPEG
 * at quality 85.
 */
private fun cropToJpeg(
    bitmap: Bitmap,
    xInSource: Float,
    yInSource: Float,
    cropEdgeSource: Float,
): ByteArray {
    val targetSize = 1024
    val left = max(0, xInSource.roundToInt())
    val top = max(0, yInSource.roundToInt())
    // Becomes zero or negative if the corner lies at or past the bitmap's right or bottom edge;
    // the require then throws IllegalArgumentException.
    val maxEdge = min(bitmap.width - left, bitmap.height - top)
    val edge = min(max(1, cropEdgeSource.roundToInt()), maxEdge)
    require(edge > 0) { "Ungueltiger Crop-Bereich" }
    val cropped = Bitmap.createBitmap(bitmap, left, top, edge, edge)
    // Only larger crops are scaled down to 1024×1024; smaller ones keep their own size and are
    // never scaled up.
    val scaled = if (edge > targetSize) {
        Bitmap.createScaledBitmap(cropped, targetSize, targetSize, true)
    } else {
        cropped
    }
    val output = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 85, output)
    // Frees the temporary bitmaps once their bytes are written. Identity checks prevent recycling
    // a bitmap that is still referenced elsewhere.
    if (scaled !== cropped) scaled.recycle()
    // createBitmap may hand back the source itself, which stays owned by the caller
    if (cropped !== bitmap) cropped.recycle()
    return output.toByteArray()
}
