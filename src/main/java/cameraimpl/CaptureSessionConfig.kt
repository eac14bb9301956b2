/*
 * Empty configuration type that session validators receive and judge.
 */
package cameraimpl

class CaptureSessionConfig
