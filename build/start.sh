#!/usr/bin/env bash
# Starts the app the way Android starts it, in Robolectric (its host here): the Application and the
# launcher activity come from the manifest, beside the ad-config stand-in from stubs/. The main looper
# runs until the splash hands over to home, whose screen is written to target/screens/home.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
java -cp target/classes adserver.AdConfigServer 18080 stubs/adserver/ads.json &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=StartTest
echo "home screen reached: target/screens/home.png"
