package app.ads3

// No-op callback.
object ReturnUnitLambda : () -> Unit {
    /**
     * Does nothing; one shared instance serves wherever a () -> Unit is needed.
     */
    override fun invoke() {}
}
