package app.media

object MeasurementFlags {
    /** The shared instances of types 0 to 9, one a flag. */
    @JvmField
    val flags = listOf(
        MultiTaskProcessor.MEASUREMENT_FLAG_0, MultiTaskProcessor.MEASUREMENT_FLAG_1,
        MultiTaskProcessor.MEASUREMENT_FLAG_2, MultiTaskProcessor.MEASUREMENT_FLAG_3,
        MultiTaskProcessor.MEASUREMENT_FLAG_4, MultiTaskProcessor.MEASUREMENT_FLAG_5,
        MultiTaskProcessor.MEASUREMENT_FLAG_6, MultiTaskProcessor.MEASUREMENT_FLAG_7,
        MultiTaskProcessor.MEASUREMENT_FLAG_8, MultiTaskProcessor.MEASUREMENT_FLAG_9
    )
}
