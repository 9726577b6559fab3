package com.almevia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JediPlatformTest extends SdkTestBase {
    @Test
    public void initActivatesTheDeviceOnTheServer() throws Exception {
        waitFor(() -> AccountStore.deviceActivated);
        assertTrue(server.analytics().contains("deviceActivate:"));
    }

    @Test
    public void loginOpensPreLoginWithoutSavedAccount() throws Exception {
        sdk.login();
        next(ActivityPreLogin.class);
    }
}
