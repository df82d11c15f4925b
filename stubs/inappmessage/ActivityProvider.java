// Stand-in for Airship (com.urbanairship, not served): the display content of an in-app message
// (DisplayContent, under the name the code uses).
package inappmessage;

import com.urbanairship.iam.ButtonInfo;

import java.util.List;

public interface ActivityProvider {
    String getHeading();

    String getBody();

    List<ButtonInfo> getButtons();
}
