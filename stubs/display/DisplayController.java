// Stand-in for Firebase In-App Messaging's display (as the app names it): the host of the message
// shown and of the callbacks told of its impression.
package display;

public class DisplayController {
    public final Host host;

    public DisplayController(Host host) {
        this.host = host;
    }

    public static class Host {
        public Message message;
        public Object callbacks;
    }

    public static class Message {
        public final Metadata metadata;

        public Message(Metadata metadata) {
            this.metadata = metadata;
        }
    }

    public static class Metadata {
        public final Object id;

        public Metadata(Object id) {
            this.id = id;
        }
    }
}
