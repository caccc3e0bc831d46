// Stand-ins for the RPC client's obfuscated ab (a gateway config) and h_2 (the proxy factory). No
// gateway is reached: the proxies answer only Object's methods, as the service interfaces have none.
package com.alipay.android.phone.mrpc.core

import android.content.Context
import java.lang.reflect.Proxy

class ab {
    @JvmField
    var url: String? = null

    fun a(url: String) {
        this.url = url
    }
}

class h_2(@JvmField val context: Context) {
    /**
     * Every other call returns this text; the real client's proxy would call the gateway.
     */
    fun <T> a(service: Class<T>, config: ab): T = service.cast(
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> "${service.simpleName} at ${config.url}"
            }
        },
    )
}
