package app.navigation

/** Where a link in an article leads (app.links: ArticleLink, ExternalLink, ContactLink). */
interface LinkResult
