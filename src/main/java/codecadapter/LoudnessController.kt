/*
 * Empty type carried through codec configuration into synchronous codec adapters.
 */
package codecadapter

class LoudnessController
