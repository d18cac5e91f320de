/*
 * Creates BioSetupBuffer objects, which take no dependencies. create always hands back the one
 * shared factory from the holder class, while each get returns a new buffer.
 */
package app.torvinia.nativeapp.data.auth;

import dagger.internal.Factory;

public final class BioSetupBuffer_Factory implements Factory<BioSetupBuffer> {
  @Override
  public BioSetupBuffer get() {
    return newInstance();
  }

  public static BioSetupBuffer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BioSetupBuffer newInstance() {
    return new BioSetupBuffer();
  }

  private static final class InstanceHolder {
    private static final BioSetupBuffer_Factory INSTANCE = new BioSetupBuffer_Factory();
  }
}
