// The start of the app on this machine: Robolectric hosts it (see Device), with the backend
// stand-in running here. It launches the app as a user does, lets it run and prints the screen.
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Device device = new Device();
        System.out.println("[device] launching " + device.launch().getClass().getSimpleName());
        device.run(Long.getLong("start.millis", 8000));
        System.out.println("[device] on screen: " + device.current().getClass().getSimpleName());
        for (String text : device.screen()) {
            System.out.println("[device]   " + text.replace('\n', ' '));
        }
    }
}
