#!/usr/bin/env bash
# Makes the TLS key of the site stand-ins (stubs/standin/SitesStandIn) for the host names the app
# calls, and a trust store holding its certificate, which surefire gives the test JVM. A changed
# name list makes them again.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub-tls
SAN=dns:www.dailymotion.com,dns:player.vimeo.com
SAN=$SAN,dns:www.instagram.com,dns:i.instagram.com,dns:scontent.cdninstagram.com
SAN=$SAN,dns:twittervideodownloaderpro.com,dns:video.twimg.com
SAN=$SAN,dns:tiktok-api.stand-in.test,dns:v16-webapp.tiktok.com
SAN=$SAN,dns:www.facebook.com,dns:fb.watch,dns:video.xx.fbcdn.net
SAN=$SAN,dns:sharechat.com,dns:cdn.sharechat.com
[ -f "$D/trust.p12" ] && [ "$(cat "$D/san.txt" 2>/dev/null)" = "$SAN" ] && exit 0
mkdir -p "$D"
rm -f "$D/sites.p12" "$D/sites.cer" "$D/trust.p12"
keytool -genkeypair -alias sites -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
  -ext SAN=$SAN \
  -keystore "$D/sites.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias sites -keystore "$D/sites.p12" -storepass changeit -file "$D/sites.cer"
keytool -importcert -noprompt -alias sites -file "$D/sites.cer" -keystore "$D/trust.p12" \
  -storetype PKCS12 -storepass changeit
echo "$SAN" > "$D/san.txt"
