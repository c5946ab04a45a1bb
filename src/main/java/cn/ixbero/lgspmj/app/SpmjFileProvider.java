/*
 * Adds nothing to the support library's FileProvider; every behavior comes from the base class.
 */
package cn.ixbero.lgspmj.app;

import android.support.v4.content.FileProvider;

public class SpmjFileProvider extends FileProvider {
}
