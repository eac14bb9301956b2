/*
 * Image info that wraps the capture metadata its image came from.
 */
package imageinfo

import cameraimpl.CaptureMetadata

class CaptureResultImageInfo(@JvmField val captureResult: CaptureMetadata)
