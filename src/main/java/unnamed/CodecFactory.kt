/*
 * Supplies the shared BeaconMessageCodec object each time it is invoked.
 */
package unnamed

object CodecFactory : () -> BeaconMessageCodec {
    override fun invoke(): BeaconMessageCodec { return BeaconMessageCodec }
}
