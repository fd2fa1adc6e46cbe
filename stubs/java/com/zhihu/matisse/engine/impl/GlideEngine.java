// Stand-in for the Matisse image picker library (not served by any reachable registry):
// its Glide thumbnail engine. The platform picker draws its own thumbnails, so this is a marker.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
