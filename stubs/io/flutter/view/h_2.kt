// Stand-in for Flutter's obfuscated h_2, the accessibility bridge.
package io.flutter.view

class h_2
