package report

/** The report repository, served by Koin (ProviderFactory kind 21); nothing reads it yet. */
class ReportRepository
