package unnamed;

import cloud.lazycat.app.movie.tv.R;

/**
 * The state of the box and the movie app behind it, as RuntimeProbe sees it. messageRes is the
 * line the runtime status screen shows; READY and LOGIN_REQUIRED have none (the controller ignores
 * them there: READY needs no screen, LOGIN_REQUIRED opens the login screen instead).
 */
public enum RuntimeStatus {
    READY(null),
    NO_NETWORK(R.string.launch_overlay_no_network_status),
    MICROSERVICE_STARTING(R.string.launch_overlay_booting_status),
    LOGIN_REQUIRED(null),
    MICROSERVICE_CONNECTION_FAILED(R.string.launch_overlay_connecting_status),
    DISK_DECRYPTION(R.string.data_disk_decryption_required_user),
    MICROSERVICE_ERROR(R.string.launch_overlay_failure_title),
    APP_STARTING(R.string.launch_overlay_app_starting_status);

    public final Integer messageRes;

    RuntimeStatus(Integer messageRes) {
        this.messageRes = messageRes;
    }
}
