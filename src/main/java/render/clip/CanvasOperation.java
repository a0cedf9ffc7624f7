/*
 * Lists five canvas operations: three clip shapes, a transform and opacity.
 */
package render.clip;

public enum CanvasOperation {
    CLIP_RECT,
    CLIP_RRECT,
    CLIP_PATH,
    TRANSFORM,
    OPACITY
}
