package app.home

/** The home screen's pages: the docs answers and asking the team. */
enum class HomeTab { ANSWER, ASK }
