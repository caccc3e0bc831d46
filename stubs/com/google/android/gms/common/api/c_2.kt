// Stand-in for Play services' obfuscated c_2, an API client.
package com.google.android.gms.common.api

class c_2
