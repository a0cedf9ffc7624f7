package app.viewmodel

import state.ViewState

/** The state of a screen before its view model has set one; BaseViewModel.currentState falls back to it. */
object IdleState : ViewState()
