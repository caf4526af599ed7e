#!/bin/bash
# Makes the self-signed certificate for the stand-in backend (StandInServer.java),
# which replaces the app's services that can't be had here.
# Usage (from the project root): bash stubs/certificate.sh <keystore.p12> <truststore.p12>
set -eu

keystore="$1"
truststore="$2"

if [ -f "$keystore" ] && [ -f "$truststore" ]; then
    exit 0
fi

rm -f "$keystore" "$truststore"
mkdir -p "$(dirname "$keystore")" "$(dirname "$truststore")"
cert="$(mktemp)"
trap 'rm -f "$cert"' EXIT

keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -storetype PKCS12 -keystore "$keystore" -storepass standin \
    -dname "CN=service.example" \
    -ext "SAN=dns:service.example,dns:poetry-api.example,dns:poems.example,dns:localhost" >/dev/null 2>&1

keytool -exportcert -alias standin -storetype PKCS12 -keystore "$keystore" \
    -storepass standin -rfc -file "$cert" >/dev/null 2>&1

keytool -importcert -noprompt -alias standin -storetype PKCS12 -keystore "$truststore" \
    -storepass standin -file "$cert" >/dev/null 2>&1
