/*
 * Names browser-related events: page start, finish, error and progress, messages, file downloads,
 * script injection and evaluation, animation and show or hide transitions, safe browsing, opening
 * and closing extra windows, and snapshot capture.
 */
package valmeDor;

public enum BrowserEvent {
    PageFinished,
    PageStarted,
    PageErrorReceived,
    PageProgressChanged,
    MessageReceived,
    FileDownloadStarted,
    FileDownloadFinished,
    AddJavaScriptFinished,
    EvalJavaScriptFinished,
    AnimateToFinished,
    ShowTransitionFinished,
    HideTransitionFinished,
    SafeBrowsingFinished,
    MultipleWindowOpened,
    MultipleWindowClosed,
    CaptureSnapshotFinished
}
