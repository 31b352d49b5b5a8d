package cv.sniac.eid;

/**
 * Areas of the card's personal notes.
 */
public enum CVMW_Notes {
  CVMW_NOTES_PERSONAL;

  public final int swigValue() {
    return ordinal();
  }

}
