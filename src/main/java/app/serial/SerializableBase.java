/*
 * Abstract serializable root that pins serialVersionUID to 2 for stream compatibility.
 */
package app.serial;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
    private static final long serialVersionUID = 2L;
}
