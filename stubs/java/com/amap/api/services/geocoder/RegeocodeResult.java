// Stand-in for AMap's RegeocodeResult (com.amap.api.services.geocoder), the answer to a reverse
// look-up. Plain stand-in: the project's callers never read one.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
