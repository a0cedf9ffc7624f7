package app.chat.listeners;

import app.functions.UnaryFunction;

/** A chat screen callback that gets one transcript item. */
public interface UploadFailCallback extends UnaryFunction {
}
