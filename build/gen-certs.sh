#!/usr/bin/env bash
# Self-signed certificate for the stand-in server, naming every host of the hosts file, and a trust store holding it.
# Usage: gen-certs.sh <out-dir> <hosts-file>
set -euo pipefail
out=$1; hosts=$2; pass=changeit
[ -f "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$hosts" ] && exit 0
rm -rf "$out"; mkdir -p "$out"
san=$(awk 'NF == 2 { printf "dns:%s,", $2 }' "$hosts")ip:127.0.0.1
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass "$pass" -file "$out/server.crt"
keytool -importcert -noprompt -alias server -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass "$pass"
