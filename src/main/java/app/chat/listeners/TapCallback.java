package app.chat.listeners;

import app.functions.BinaryFunction;

/** Opens an image of the transcript: gets its url and the ImageView that shows it. */
public interface TapCallback extends BinaryFunction {
}
