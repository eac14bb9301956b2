/*
 * Marker interface without members, implemented by playlist parsers and returned by session
 * factories.
 */
package loading

interface ResponseParser
