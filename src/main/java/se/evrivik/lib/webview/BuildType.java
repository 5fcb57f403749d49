/*
 * Two build types, stored by name and parsed back with valueOf.
 */
package se.evrivik.lib.webview;

public enum BuildType
{
  Debug,
  Release;
}
