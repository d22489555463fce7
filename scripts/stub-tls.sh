#!/usr/bin/env bash
# Makes the TLS key of the site stand-ins (stubs/standin/SitesStandIn) for the host names the app
# calls, and a trust store holding its certificate, which surefire gives the test JVM.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub-tls
[ -f "$D/trust.p12" ] && exit 0
mkdir -p "$D"
rm -f "$D/sites.p12" "$D/sites.cer"
keytool -genkeypair -alias sites -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
  -ext SAN=dns:www.dailymotion.com,dns:player.vimeo.com \
  -keystore "$D/sites.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias sites -keystore "$D/sites.p12" -storepass changeit -file "$D/sites.cer"
keytool -importcert -noprompt -alias sites -file "$D/sites.cer" -keystore "$D/trust.p12" \
  -storetype PKCS12 -storepass changeit
