package api

/** The report service that Retrofit builds (ProviderFactory kind 22); no endpoint is called yet. */
interface ReportApi
