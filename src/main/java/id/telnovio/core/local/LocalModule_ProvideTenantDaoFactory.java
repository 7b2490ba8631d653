/*
 * Exposes the TenantDao by resolving a TelnoVioDatabase through the stored Provider on every get
 * and handing it to the LocalModule singleton, which returns the DAO. Nothing is cached in this
 * factory, so repeated gets ask the module again.
 */
package id.telnovio.core.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideTenantDaoFactory implements Factory<TenantDao> {
  private final Provider<TelnoVioDatabase> databaseProvider;

  public LocalModule_ProvideTenantDaoFactory(Provider<TelnoVioDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TenantDao get() {
    return provideTenantDao(databaseProvider.get());
  }

  public static LocalModule_ProvideTenantDaoFactory create(
      Provider<TelnoVioDatabase> databaseProvider) {
    return new LocalModule_ProvideTenantDaoFactory(databaseProvider);
  }

  public static TenantDao provideTenantDao(TelnoVioDatabase database) {
    // A null result raises an error here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideTenantDao(database));
  }
}
