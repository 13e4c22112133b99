/*
 * Empty FileProvider subclass that gives the app its own provider class name.
 */
package com.dorromex.baselib.provider;

import androidx.core.content.FileProvider;

public class UmengShareFileProvider extends FileProvider {
}
