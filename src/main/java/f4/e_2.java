package f4;

/** How a loading popup shows its progress: a spinner or a progress bar. */
public enum e_2 {
    Spinner, ProgressBar
}
