/*
 * Exposes the AnnouncementDao by asking the LocalModule singleton for it, using a TelnoVioDatabase
 * resolved through a Provider. get fetches the database first, then calls provideAnnouncementDao,
 * whose result is null-checked before it is returned.
 */
package id.telnovio.core.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideAnnouncementDaoFactory implements Factory<AnnouncementDao> {
  private final Provider<TelnoVioDatabase> databaseProvider;

  public LocalModule_ProvideAnnouncementDaoFactory(Provider<TelnoVioDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnnouncementDao get() {
    return provideAnnouncementDao(databaseProvider.get());
  }

  public static LocalModule_ProvideAnnouncementDaoFactory create(
      Provider<TelnoVioDatabase> databaseProvider) {
    return new LocalModule_ProvideAnnouncementDaoFactory(databaseProvider);
  }

  public static AnnouncementDao provideAnnouncementDao(TelnoVioDatabase database) {
    // Throws if the module hands back null, so consumers can rely on a non-null DAO.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideAnnouncementDao(database));
  }
}
