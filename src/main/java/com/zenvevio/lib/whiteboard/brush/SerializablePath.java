/*
 * A graphics Path whose type carries the Serializable marker and a fixed serialVersionUID.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Path;

import java.io.Serializable;

/**
 * 可标记为 Serializable 的 Path。
 */
public class SerializablePath extends Path implements Serializable {
    private static final long serialVersionUID = 1L;
}
