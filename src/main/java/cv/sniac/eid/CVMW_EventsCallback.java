/*
 * Receives card events as a card id, an event type and data.
 */
package cv.sniac.eid;

public interface CVMW_EventsCallback {
  void onEvent(long iCardID, long iEventType, Object iEventData);
}
