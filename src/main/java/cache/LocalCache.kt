package cache

/** The app's local cache object, served by Koin (ProviderFactory kind 11); nothing reads it yet. */
class LocalCache
