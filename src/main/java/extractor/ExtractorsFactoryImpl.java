/*
 * Implements interface l by returning h_2 arrays, with each method handing off wholly to a static
 * call.
 */
package extractor;

import android.net.Uri;

import com.applovin.exoplayer2.e.c0;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

/**
 * 提取器工厂
 */
public final class ExtractorsFactoryImpl implements l {

    /**
     * 提取相应uri
     */
    @Override
    public h_2[] a(Uri uri, Map map) {
        // Passes this instance, the uri and the map unchanged to c0.a and returns its array as is.
        return c0.a(this, uri, map);
    }

    /**
     * 创建提取器
     */
    @Override
    public final h_2[] createExtractors() {
        // The array comes only from static a_2.a and uses no state of this instance.
        return com.applovin.exoplayer2.e.a.a_2.a();
    }
}
